/*
 * Zero-argument Kotlin function with three shared instances told apart by kind; invoking any of
 * them does nothing beyond returning Unit.
 */
package app.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Step extends Lambda implements Function0 {

	public final int kind;

	public Step(int arity, int kind) {
		super(arity);
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		// Every kind returns Unit.INSTANCE; WidgetContainer passes FIRST when starting all widgets
		// and SECOND when starting a replaced one.
		switch(this.kind) {
			case 0:
				return Unit.INSTANCE;
			case 1:
				return Unit.INSTANCE;
			default:
				return Unit.INSTANCE;
		}
	}

	public static final Step FIRST = new Step(0, 0);
	public static final Step SECOND = new Step(0, 1);
	public static final Step THIRD = new Step(0, 2);
}

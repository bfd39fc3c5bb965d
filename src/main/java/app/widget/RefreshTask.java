/*
 * Zero-argument Kotlin function that, when invoked, calls refresh on its owner with the index
 * after the one it holds (index 2 gives 3) and returns Unit.
 */
package app.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshTask extends Lambda implements Function0 {
	public final Refresher owner;
	public final int index;

	public RefreshTask(Refresher owningObject, int paramIndex) {
		super(0);
		this.owner = owningObject;
		this.index = paramIndex;
	}

	@Override
	public final Object invoke() {
		int next = this.index + 1;
		this.owner.refresh(next);
		return Unit.INSTANCE;
	}
}

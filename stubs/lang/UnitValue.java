// Stand-in for kotlin.Unit under a renamed class: INSTANCE is kotlin.Unit.INSTANCE.
package lang;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}

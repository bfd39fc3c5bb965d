// Stand-in for an R8-merged static helper class of the bundled kotlin coroutine code (no checked exceptions).
package com.bumptech.glide;

import kotlin.ResultKt;

public final class d_2 {
    public static Object e(Throwable throwable) {
        return ResultKt.createFailure(throwable);
    }
}

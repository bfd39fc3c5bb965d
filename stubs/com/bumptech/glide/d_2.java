// Stand-in for an R8-merged static helper class of the bundled kotlin coroutine code (no checked exceptions).
package com.bumptech.glide;

import coroutine.CoroutineBase;
import functions.BlockFunction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class d_2 {
    public static Continuation<Unit> d(CoroutineBase completion, BlockFunction block, CoroutineBase receiver) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static Continuation l(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static Object e(Throwable throwable) {
        return ResultKt.createFailure(throwable);
    }
}

/*
 * Declares three small generic functional interfaces: a one-argument callback, a two-argument
 * function and a supplier.
 */
package com.duowan.bi.utils;

public class TaskRunner {
    public interface TaskCallback<T1, Tresult> {
        Tresult onResult(T1 t);
    }

    public interface BiFunction<T1, T2, Tresult> {
        Tresult apply(T1 t1, T2 t2);
    }

    public interface Supplier<Tresult> {
        Tresult get();
    }
}

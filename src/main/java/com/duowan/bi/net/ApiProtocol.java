/*
 * Base for one API endpoint. A subclass fills RequestParams in configure and names its response
 * entity type as the generic argument. Parsed results land in netData or cacheData, and getData
 * picks one by data source.
 */
package com.duowan.bi.net;

import com.ixtebex.lang.wup.DataFrom;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ApiProtocol<T> {
    T netData;

    T cacheData;

    RequestParams params = new RequestParams();

    public abstract void configure(RequestParams params);

    /**
     * Example: FooProtocol extends ApiProtocol<Foo> yields Foo.class. The result is null when the
     * direct superclass is not parameterized, or when the argument is not a plain class, such as
     * List<Foo>.
     */
    Class<T> getEntityClass() {
        Class<T> clazz = null;
        Type superclass = getClass().getGenericSuperclass();

        if (!(superclass instanceof ParameterizedType)) {
            clazz = null;
        } else {
            Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();

            if (0 < types.length) {
                if (!(types[0] instanceof Class)) {
                    clazz = null;
                } else {
                    clazz = (Class<T>) types[0];
                }
            }
        }

        return clazz;
    }

    T getData(DataFrom dataFrom) {
        if (dataFrom == DataFrom.Cache) {
            return cacheData;
        } else {
            return netData;
        }
    }
}

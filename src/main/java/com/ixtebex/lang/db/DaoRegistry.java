/*
 * Keeps one instance of each DAO class, made by reflection the first time it is asked for.
 */
package com.ixtebex.lang.db;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per DAO class, made on first use.
 */
public class DaoRegistry {
    private static final Map<Class<?>, BaseDao<?>> daos = new HashMap<Class<?>, BaseDao<?>>();

    public static synchronized <D extends BaseDao<?>> D get(Class<D> type) {
        BaseDao<?> dao = daos.get(type);
        if (dao == null) {
            try {
                // Needs an accessible no-argument constructor; any failure is rethrown as
                // IllegalStateException.
                dao = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("无法创建" + type.getName(), e);
            }
            daos.put(type, dao);
        }
        return type.cast(dao);
    }
}

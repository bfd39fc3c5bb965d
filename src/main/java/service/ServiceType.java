package service;

import java.util.HashMap;
import java.util.Map;

/**
 * The service a data record belongs to, looked up by the record's type string (the constant's name). Declaration order
 * decides the action TypefaceCompatBase.createHandler builds; UNKNOWN, first, builds none.
 */
public enum ServiceType {
    UNKNOWN, R, G, J, M, N, O, Q, J1, S, T, U, X, Y, Z, J2;

    public static final Map<String, ServiceType> lookup = new HashMap<>();

    static {
        for (ServiceType type : values()) {
            lookup.put(type.name(), type);
        }
    }
}

package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): the preconditions under which an
 * attribute can be trusted.
 */
public enum ConditionsId {
    IFACE_CONDITIONS_ID_GLASS_STATUS,
    IFACE_CONDITIONS_ID_MASK,
    IFACE_CONDITIONS_ID_PASSIVE_LIVENESS_NEARBY
}

package access;

/**
 * What a role may do with a screen or a field, from least to most: DENY hides it, READ_ABLE shows
 * it without letting it be changed, UPDATE_ABLE allows everything.
 */
public enum PermissionLevel {
    DENY,
    READ_ABLE,
    UPDATE_ABLE
}

package tip;

/**
 * What a screen tells about the tips of its controls; PhoneBaseFragment keeps one, and no member
 * of it is called.
 */
public interface TipListener {
}

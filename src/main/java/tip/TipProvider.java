package tip;

/**
 * A view that carries a short tip and a longer description, shown on a long press.
 */
public interface TipProvider {
    String getTip();

    String getTipDescription();
}

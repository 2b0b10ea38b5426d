package app.receipt;

/**
 * Tinh chat cho cac thanh phan in tren hoa don chung tu
 */
public class ReceiptSettings {

	/**
	 * Read on every render, so a change applies to the next receipt built.
	 */
	public static boolean showLogo = true;

	public static boolean showCustomerId = false;
}

package app.license;

public enum LicenseType {
    FREE,
    PREMIUM
}

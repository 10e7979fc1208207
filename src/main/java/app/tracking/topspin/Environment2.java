/*
 * Deployment environment whose string value is written into each JSON payload's "environment"
 * field.
 */
package app.tracking.topspin;

public enum Environment2 {
    PROD ("prod"),
    PREPROD ("preprod"),
    DEV ("dev");

    private String value;

    private Environment2(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

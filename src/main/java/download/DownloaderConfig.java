package download;

/**
 * Fixed once built; obtain one through newBuilder, since the constructor is package-private.
 */
public class DownloaderConfig {

    /**
     * When set, each download keeps a record of its progress, so a later request for the same
     * target resumes the partial file instead of starting over.
     */
    public final boolean databaseEnabled;

    DownloaderConfig(Builder builder) {
        this.databaseEnabled = builder.databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Defaults to false, so records and resuming stay off unless set.
         */
        boolean databaseEnabled;

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public DownloaderConfig build() {
            return new DownloaderConfig(this);
        }
    }
}

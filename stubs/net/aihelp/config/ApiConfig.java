// Stand-in for the AIHelp Android SDK (net.aihelp.config.ApiConfig); not the vendor's code.
package net.aihelp.config;

public final class ApiConfig {
    private final String entranceId;

    private ApiConfig(String entranceId) {
        this.entranceId = entranceId;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public static final class Builder {
        private String entranceId;

        public Builder setEntranceId(String entranceId) {
            this.entranceId = entranceId;
            return this;
        }

        /**
         * Ignores the welcome message, which AIHelp's builder keeps for the page.
         */
        public Builder setWelcomeMessage(String welcomeMessage) {
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(entranceId);
        }
    }
}

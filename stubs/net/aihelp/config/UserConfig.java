// Stand-in for the AIHelp Android SDK (net.aihelp.config.UserConfig); not the vendor's code.
package net.aihelp.config;

public final class UserConfig {
    private final String userId;
    private final String serverId;
    private final String userName;

    private UserConfig(Builder builder) {
        this.userId = builder.userId;
        this.serverId = builder.serverId;
        this.userName = builder.userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getUserName() {
        return userName;
    }

    public static final class Builder {
        private String userId;
        private String serverId;
        private String userName;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}

/* Stand-in for Play Integrity (com.google.android.play:integrity), which no registry serves. Play
 * services can't be had here, so the API reports that it is not available. Only the members the
 * app calls. */
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Prepares token providers; here each request fails as the API is not available. */
public class StandardIntegrityManager {

    StandardIntegrityManager() {
    }

    public Task<StandardIntegrityTokenProvider> prepareIntegrityToken(PrepareIntegrityTokenRequest request) {
        return Tasks.forException(new StandardIntegrityException(StandardIntegrityException.API_NOT_AVAILABLE));
    }

    /** Hands out tokens for one cloud project. */
    public interface StandardIntegrityTokenProvider {

        Task<StandardIntegrityToken> request(StandardIntegrityTokenRequest request);
    }

    public interface StandardIntegrityToken {

        String token();
    }

    public static final class PrepareIntegrityTokenRequest {

        private final long cloudProjectNumber;

        private PrepareIntegrityTokenRequest(long cloudProjectNumber) {
            this.cloudProjectNumber = cloudProjectNumber;
        }

        public long getCloudProjectNumber() {
            return cloudProjectNumber;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {

            private long cloudProjectNumber;

            public Builder setCloudProjectNumber(long cloudProjectNumber) {
                this.cloudProjectNumber = cloudProjectNumber;
                return this;
            }

            public PrepareIntegrityTokenRequest build() {
                return new PrepareIntegrityTokenRequest(cloudProjectNumber);
            }
        }
    }

    public static final class StandardIntegrityTokenRequest {

        private final String requestHash;

        private StandardIntegrityTokenRequest(String requestHash) {
            this.requestHash = requestHash;
        }

        public String getRequestHash() {
            return requestHash;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {

            private String requestHash;

            public Builder setRequestHash(String requestHash) {
                this.requestHash = requestHash;
                return this;
            }

            public StandardIntegrityTokenRequest build() {
                return new StandardIntegrityTokenRequest(requestHash);
            }
        }
    }
}

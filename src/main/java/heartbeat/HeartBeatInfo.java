package heartbeat;

/**
 * Reports which heartbeats apply for a given SDK tag.
 */

public interface HeartBeatInfo {
    HeartBeatInfo.HeartBeatResult getHeartBeatResult(String heartBeatTag);

    /**
     * Codes are fixed. COMBINED's 3 is SDK's 1 and GLOBAL's 2 taken together as bits.
     */
    enum HeartBeatResult {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        private HeartBeatResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }
}

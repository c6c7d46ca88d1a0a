package stubserver;

/**
 * The server's calls for the DouTu tab (doutu/).
 */
class DouTuApis {
    static void register(final StubServer server) {
    }
}

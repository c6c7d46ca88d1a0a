package stubserver;

/**
 * The server's calls for profiles, follows, level, photo wall and settings (square/).
 */
class UserApis {
    static void register(final StubServer server) {
    }
}

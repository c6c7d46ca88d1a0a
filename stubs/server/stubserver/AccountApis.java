package stubserver;

/**
 * The server's calls for sign-in, the about screen and sharing (account/, common/, utils/, view/).
 */
class AccountApis {
    static void register(final StubServer server) {
    }
}

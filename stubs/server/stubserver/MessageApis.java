package stubserver;

/**
 * The server's calls for messages and chat, news and the material library.
 */
class MessageApis {
    static void register(final StubServer server) {
    }
}

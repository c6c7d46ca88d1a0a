package stubserver;

/**
 * The server's calls for the square's posts, topics, comments and likes (square/).
 */
class SquareApis {
    static void register(final StubServer server) {
    }
}

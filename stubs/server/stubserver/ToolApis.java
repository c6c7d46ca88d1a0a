package stubserver;

/**
 * The server's calls for the material tool tab (tool/).
 */
class ToolApis {
    static void register(final StubServer server) {
    }
}

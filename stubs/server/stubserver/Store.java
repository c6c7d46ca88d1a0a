// Stub server: part of the small replacement for the app's backend that the app runs against here (README, stubs/).
package stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The server's state: read from the seed files in stubs/server/data, where "${files}" stands
 * for this server's /files/ address, and changed by the calls it answers.
 */
public class Store {
    private final StubServer server;
    private final Gson gson = new Gson();

    Store(StubServer server) {
        this.server = server;
    }

    /** Reads data/NAME.json into an object of the given class. */
    public <T> T seed(String name, Class<T> type) throws IOException {
        String text = new String(Files.readAllBytes(new File(server.dataDir, name + ".json").toPath()), StandardCharsets.UTF_8);
        return gson.fromJson(text.replace("${files}", "http://" + server.address() + "/files"), type);
    }
}

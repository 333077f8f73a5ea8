// Stand-in for the shrunk Gson, handed on to Gson.
package b.f.d;

public class j {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public <T> T b(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}

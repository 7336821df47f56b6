// Stand-in for AdMob's AdRequest and its builder; requestData is the request handed to a load.
package unnamed;

public class AdRequest {
    public final RequestData requestData = new RequestData();

    public static class RequestData {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Holds a changeable base URL string, set to a default and exposed through a getter and setter.
 */
package dorsalio.wallpaper.hd.utility;

public class Url {

    String demoUrl="https://wallpaper-db.example";

    public Url() {
    }

    public String getDemoUrl() {
        return demoUrl;
    }

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }
}

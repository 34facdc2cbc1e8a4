/*
 * Plain serializable holder for one entry made of three strings, an image, a name and a url. No
 * field is checked, so each one stays null until its setter runs.
 */
package dorsalio.wallpaper.hd.model;

import java.io.Serializable;

public class MoreApps implements Serializable {

    private String more_apps_image;
    private String more_apps_name;
    private String more_apps_url;

    public String getMore_apps_image() {
        return more_apps_image;
    }
    public void setMore_apps_image(String more_apps_image) {
        this.more_apps_image = more_apps_image;
    }
    public String getMore_apps_name() {
        return more_apps_name;
    }
    public void setMore_apps_name(String more_apps_name) {
        this.more_apps_name = more_apps_name;
    }
    public String getMore_apps_url() {
        return more_apps_url;
    }
    public void setMore_apps_url(String more_apps_url) {
        this.more_apps_url = more_apps_url;
    }

}

/*
 * Holds one record of settings stored in Realm: four string ids, two flags and a click count, each
 * read and written through plain getters and setters. Because it is Serializable, it can also be
 * put into a Bundle or an Intent.
 */
package dorsalio.wallpaper.hd.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class AppConfig extends RealmObject implements Serializable {
    /**
     * Realm keeps this id unique within the table: a plain insert of a second object with the same
     * id fails, while copyToRealmOrUpdate replaces the stored object.
     */
    @PrimaryKey
    private int id;
    private String interstitial_id;
    private String banner_id;
    private String native_id;
    private String admob_app_id;
    /**
     * Both flags are primitives, so they read false until they are set.
     */
    private boolean is_show_intersititial_home;
    private boolean is_show_interstitial_menu;
    /**
     * No range is checked here, so zero, negative and large counts are all stored exactly as
     * given.
     */
    private int no_of_click_interstitial_menu;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInterstitial_id() {
        return interstitial_id;
    }

    public void setInterstitial_id(String interstitial_id) {
        this.interstitial_id = interstitial_id;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getNative_id() {
        return native_id;
    }

    public void setNative_id(String native_id) {
        this.native_id = native_id;
    }

    public String getAdmob_app_id() {
        return admob_app_id;
    }

    public void setAdmob_app_id(String admob_app_id) {
        this.admob_app_id = admob_app_id;
    }

    public boolean isIs_show_intersititial_home() {
        return is_show_intersititial_home;
    }

    public void setIs_show_intersititial_home(boolean is_show_intersititial_home) {
        this.is_show_intersititial_home = is_show_intersititial_home;
    }

    public boolean isIs_show_interstitial_menu() {
        return is_show_interstitial_menu;
    }

    public void setIs_show_interstitial_menu(boolean is_show_interstitial_menu) {
        this.is_show_interstitial_menu = is_show_interstitial_menu;
    }

    public int getNo_of_click_interstitial_menu() {
        return no_of_click_interstitial_menu;
    }

    public void setNo_of_click_interstitial_menu(int no_of_click_interstitial_menu) {
        this.no_of_click_interstitial_menu = no_of_click_interstitial_menu;
    }

}

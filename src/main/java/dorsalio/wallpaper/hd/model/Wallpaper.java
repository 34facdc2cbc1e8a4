package dorsalio.wallpaper.hd.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * One wallpaper: its id and the name of its drawable. Stored in Realm as a favorite.
 */
public class Wallpaper extends RealmObject implements Serializable {
    /**
     * Realm keys rows by id; a second wallpaper with the same id is the same row.
     */
    @PrimaryKey
    private int id;
    private String name;

    public Wallpaper() {
    }

    public Wallpaper(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

package tino.varconn.com.instantecocash;

/**
 * One service of the list: its name and its image resource.
 */
public class EcocashModel {
    public final String name;
    public final int image;

    public EcocashModel(String name, int image) {
        this.name = name;
        this.image = image;
    }
}

/*
 * Plain holder for an index entry's id, title and three image addresses.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

public class IndexItem {
    public int id;
    public String title;
    public String imageUrl;
    public String bannerUrl;
    public String thumbUrl;
}

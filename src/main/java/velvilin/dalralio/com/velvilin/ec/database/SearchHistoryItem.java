/*
 * Carries one search history row (row id, layout id, button type, text) between SearchHistoryStore
 * and its callers.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Setter
public class SearchHistoryItem implements Serializable{

    private int recordId;
    @Getter
    private int layoutId;
    @Getter
    private int btnType;
    @Getter
    private String content;

}

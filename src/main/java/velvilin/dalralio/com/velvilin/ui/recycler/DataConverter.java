/*
 * Abstract base for turning a JSON string into a list of MultipleItemEntity: subclasses implement
 * convert and may fill the protected ENTITIES list. Setters return this, so the JSON, the request
 * type and the int hot-image value can be chained before convert.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * 数据转换器
 */
public abstract class DataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nothing in this class empties this list except clearData.
     */
    protected final ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();
    private int mHotImageUrl;
    private String mJsonData = null;
    /**
     * Defaults to 0, as does mHotImageUrl, until its setter runs.
     */
    private int requestType = 0;

    public DataConverter setJsonData(String json) {
        this.mJsonData = json;
        return this;
    }

    public String getJsonData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4248, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4248, new Class[0], String.class);
        }
        // Null and empty both come back as an empty string, so callers never get null.
        if (mJsonData == null || mJsonData.isEmpty()) {
            return "";
        }
        return mJsonData;
    }

    public abstract ArrayList<MultipleItemEntity> convert();

    public void clearData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4249, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4249, new Class[0], Void.TYPE);
            return;
        }
        ENTITIES.clear();
    }

    public DataConverter setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    public int getRequestType() {
        return requestType;
    }


    public DataConverter setHotImageUrl(int hotImageUrl) {
        this.mHotImageUrl = hotImageUrl;
        return this;
    }


    public int getHotImageUrl() {
        return mHotImageUrl;
    }
}

package velvilin.dalralio.com.velvilin.ec.main.nearby;

/**
 * Keys for parent and child rows of the category picker.
 */
public enum NearbyCategoryField {
    CHILDER_TITLE, //子标题
    CHILDER_ID, //子ID
    CHILDER_ISCHECK, //是否被选中
    PARENT_TITLE, //主标题
    PARENT_ID, //主ID
    PARENT_ISCHECK //是否被选中
}

package velvilin.dalralio.com.velvilin.ec.main.nearby;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class NearbyParentConverter extends DataConverter {

    /**
     * Index of the parent row to mark as checked. An index outside the array leaves every row
     * unchecked.
     */
    private int position;

    public NearbyParentConverter(int position) {
        this.position = position;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final com.b.a.e content = com.b.a.a_2.b(getJsonData());
        final com.b.a.b_2 dataArray = content.e("data");
        // Without a "data" array nothing is added and ENTITIES is returned unchanged.
        if (dataArray!=null){
            int size = dataArray.size();
            for (int i=0;i<size;i++){
                final com.b.a.e pItem = dataArray.a(i);
                final String title = pItem.j("name");
                final int id = pItem.g("id");
                // Only index position gets true under "is_check". Every other row gets false.
                if (i==position){
                    pItem.a("is_check",true);
                }else{
                    pItem.a("is_check",false);
                }
                final boolean isCheck = pItem.f("is_check");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(provideFirstPosition())
                        .setField(NearbyCategoryField.PARENT_TITLE,title)
                        .setField(NearbyCategoryField.PARENT_ISCHECK,isCheck)
                        .setField(NearbyCategoryField.PARENT_ID,id)
                        .build();

                ENTITIES.add(entity);

            }
        }
        return ENTITIES;
    }

    /**
     * Every parent entity gets this same item type.
     */
    private int provideFirstPosition(){
        return 40;
    }
}

/*
 * Runs a search page in two states: a history panel, shown on open and whenever the box is
 * emptied, and a result panel, shown once a search starts. Every search path goes through search:
 * the button, the keyboard search key and a history tap. search records the keyword in the
 * per-type history store, clears the old results and sends one request per result kind. Each
 * request's answer fills its own adapter through SearchDataConverter. The history store is opened
 * in initView and closed in onDestroy.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.database.SearchHistoryItem;
import velvilin.dalralio.com.velvilin.ec.database.SearchHistoryStore;
import velvilin.dalralio.com.velvilin.ec.main.nearby.NearbyNavigateListener;
import velvilin.dalralio.com.velvilin.net.RestClient;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Search page. historyType 1 (home) searches goods and stores, 2 (nearby) stores only; each type
 * keeps its own history table in SearchHistoryStore.
 */
public class SearchDelegate extends StatusBarFragment {

    private static final String ARG_HISTORY_TYPE = "history_type";

    private int historyType = 1;
    private SearchHistoryStore historyStore = null;
    private EditText keywordInput = null;
    private View historyPanel = null;
    private View resultPanel = null;
    private SearchAdapter historyAdapter = null;
    private SearchAdapter goodsAdapter = null;
    private SearchAdapter storeAdapter = null;

    /**
     * The type travels in the arguments bundle, so it is available again if the fragment is
     * recreated.
     */
    public static SearchDelegate newInstance(int historyType) {
        final SearchDelegate delegate = new SearchDelegate();
        final Bundle args = new Bundle();
        args.putInt(ARG_HISTORY_TYPE, historyType);
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        // Without arguments or without the key, the type stays 1, the goods-and-stores search.
        if (getArguments() != null) {
            historyType = getArguments().getInt(ARG_HISTORY_TYPE, 1);
        }
        // Built after the type is known, because the store keeps separate history per type.
        historyStore = new SearchHistoryStore(getContext(), historyType);
        keywordInput = view.findViewById(R.id.search_et_keyword);
        historyPanel = view.findViewById(R.id.search_history_panel);
        resultPanel = view.findViewById(R.id.search_result_panel);

        view.findViewById(R.id.search_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportDelegate().pop();
            }
        });
        view.findViewById(R.id.search_btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed here and on the keyboard path, so spaces alone count as
                // empty.
                search(keywordInput.getText().toString().trim());
            }
        });
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // keeps the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(keywordInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // Emptying the box brings the history back.
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully empty box switches back; typing more text leaves the result panel
                // up.
                if (s.length() == 0) {
                    showPanel(false);
                }
            }
        });
        view.findViewById(R.id.search_btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the store, then rebuilds the list from it so the screen matches what is
                // stored.
                historyStore.clear();
                showHistory();
            }
        });

        // Three separate instances, so replacing one list's data never touches the others.
        historyAdapter = new SearchAdapter(new ArrayList<MultipleItemEntity>());
        goodsAdapter = new SearchAdapter(new ArrayList<MultipleItemEntity>());
        storeAdapter = new SearchAdapter(new ArrayList<MultipleItemEntity>());
        final RecyclerView historyList = view.findViewById(R.id.search_history_list);
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        historyList.setAdapter(historyAdapter);
        historyList.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires the text watcher, but the text is not empty, so the panel stays;
                // search then shows results.
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                final String content = entity.getField(SearchFields.HISTORY_CONTENT);
                keywordInput.setText(content);
                search(content);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        final RecyclerView goodsList = view.findViewById(R.id.search_goods_list);
        goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsList.setAdapter(goodsAdapter);
        goodsList.addOnItemTouchListener(new NearbyNavigateListener(this, 13));
        final RecyclerView storeList = view.findViewById(R.id.search_store_list);
        storeList.setLayoutManager(new LinearLayoutManager(getContext()));
        storeList.setAdapter(storeAdapter);
        storeList.addOnItemTouchListener(new NearbyNavigateListener(this, 12));
        // Hidden to match search, which requests goods only for type 1.
        if (historyType != 1) {
            view.findViewById(R.id.search_goods_title).setVisibility(View.GONE);
            goodsList.setVisibility(View.GONE);
        }
        // The history list is filled once at start; later changes come from search and the clear
        // button.
        showHistory();
    }

    /**
     * Rebuilds all history rows from the store in the order it returns them, replacing the list's
     * data.
     */
    private void showHistory() {
        final List<SearchHistoryItem> items = historyStore.queryItems(null);
        final ArrayList<MultipleItemEntity> rows = new ArrayList<>();
        for (SearchHistoryItem item : items) {
            rows.add(MultipleItemEntity.builder()
                    .setItemType(ItemType.RECORD_ITEM)
                    .setField(SearchFields.HISTORY_CONTENT, item.getContent())
                    .build());
        }
        historyAdapter.setNewData(rows);
    }

    /**
     * Exactly one panel is visible: true shows results, false shows history.
     */
    private void showPanel(boolean results) {
        historyPanel.setVisibility(results ? View.GONE : View.VISIBLE);
        resultPanel.setVisibility(results ? View.VISIBLE : View.GONE);
    }

    private void search(String keyword) {
        // An empty or blank keyword only shows a message; nothing is recorded or requested.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(getContext(), "请输入搜索内容");
            return;
        }
        // A repeated keyword is removed first so that it moves to the top.
        historyStore.deleteByContent(keyword);
        final SearchHistoryItem item = new SearchHistoryItem();
        item.setContent(keyword);
        historyStore.insertItem(item);
        showHistory();
        // Old results are cleared before the new requests are sent, so the lists are empty until
        // answers arrive.
        goodsAdapter.setNewData(new ArrayList<MultipleItemEntity>());
        storeAdapter.setNewData(new ArrayList<MultipleItemEntity>());
        // Results show before any answer arrives; empty lists mean either waiting or no match.
        showPanel(true);
        // For type 1 two requests run in parallel, one for goods and one for stores; other types
        // send only the store request.
        if (historyType == 1) {
            request(keyword, true, goodsAdapter);
        }
        request(keyword, false, storeAdapter);
    }

    /**
     * The same flag picks the type parameter and the converter's row type, so the rows match the
     * layouts of the adapter they go to.
     */
    private void request(String keyword, final boolean goods, final SearchAdapter adapter) {
        RestClient.builder()
                .url("v1/search/search")
                .params("keyword", keyword)
                .params("type", goods ? "goods" : "store")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        adapter.setNewData(new SearchDataConverter(goods).setJsonData(response).convert());
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(getContext(), msg);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.show(getContext(), "网络请求失败");
                    }
                })
                .build()
                .execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never created, because the store is opened in initView.
        if (historyStore != null) {
            historyStore.close();
        }
    }
}

/*
 * Shows the user's saved addresses in a list and handles the actions on them. Loading the list,
 * setting a default, deleting and fetching details each go through a protocol object, and their
 * results come back as EventBus events handled on the main thread. A successful default change or
 * delete sends a fresh list request, while an edit first fetches the address detail and then opens
 * AddAddressAct with it. A result code of 200 from AddAddressAct, after either an add or an edit,
 * also reloads the list.
 */
package com.valmevio.app.page.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.AddressDetailEvent;
import com.valmevio.app.event.AddressListEvent;
import com.valmevio.app.event.ChangeAddressEvent;
import com.valmevio.app.event.DeleteAddressEvent;
import com.valmevio.app.model.AddressDetailModel;
import com.valmevio.app.model.AddressModel;
import com.valmevio.app.page.adapter.AddressListAdapter;
import com.valmevio.app.protocol.AddressListProtocal;
import com.valmevio.app.protocol.ChangeAddressProtocol;
import com.valmevio.app.protocol.DeleteAddressProtocol;
import com.valmevio.app.protocol.GetAddressDetailProtocol;
import com.valmevio.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListAct extends BaseActivity implements View.OnClickListener,AddressListAdapter.OnChangeDefauleLis {
    private ListView listView;
    private AddressListAdapter adapter;
    private AddressListProtocal addressListProtocal;
    private ChangeAddressProtocol changeAddressProtocol;
    private DeleteAddressProtocol deleteAddressProtocol;
    private GetAddressDetailProtocol getAddressDetailProtocol;
    /**
     * Request code used for both the add and the edit screens, so one result check covers both.
     */
    private static final int REQUEST_ADDACT = 10002;
    private static final int REQUEST_EDITACT = 10003;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        setContentView(R.layout.address_list_act);
        initTitle(getResources().getString(R.string.title_address_manager));
    }

    @Override
    public void initViews(View parentView) {
        App.getInstance().addActivity(this);
        listView = findViewById(R.id.listview);
        // The adapter starts empty and is filled when AddressListEvent arrives.
        adapter = new AddressListAdapter(mActivity,new ArrayList<>());
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.add_address_icon).setOnClickListener(this);
        adapter.setOnChangeDefauleLis( this);
    }

    @Override
    public void initData() {

        addressListProtocal = new AddressListProtocal(mActivity);
        // The list is requested as soon as the screen starts; the other protocols are only created
        // here and run later from user actions.
        addressListProtocal.execute();
        changeAddressProtocol = new ChangeAddressProtocol(mActivity);
        deleteAddressProtocol = new DeleteAddressProtocol(mActivity);
        getAddressDetailProtocol = new GetAddressDetailProtocol(mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_address_icon:
                Intent intent = new Intent(AddressListAct.this, AddAddressAct.class);
                startActivityForResult(intent, REQUEST_ADDACT);

                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressListEvent event) {
        // Loading is dismissed even when the data is null, and in that case the adapter is left as
        // it is.
        dismissLoading();
        List<AddressModel> data = event.getData();
        if (data != null ) {
            parserData( data);
        }

    }

    private void parserData(List<AddressModel> data) {
      adapter.addData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeAddressEvent event) {
        // Only NetWorkCode.SUCCESS triggers a reload. Other codes are ignored without feedback.
        if (event.getDate()==NetWorkCode.SUCCESS) {
            // A success re-requests the whole list so it shows the new default, instead of
            // changing rows in place.
            addressListProtocal.execute();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteAddressEvent event) {
        // As with a default change, only a successful delete reloads the list.
        if (event.getDate()==NetWorkCode.SUCCESS) {
            addressListProtocal.execute();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressDetailEvent event) {
        AddressDetailModel model = event.getDate();
        // A null detail opens nothing. The model goes into the "address_detail" extra that
        // AddAddressAct reads to enter edit mode, and REQUEST_ADDACT is used so the same result
        // check reloads the list.
        if (model!=null) {
        Intent intent = new Intent(mActivity,AddAddressAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address_detail", model);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_ADDACT);
        }

    }

    /**
     * Adapter callbacks pass only the address id. Each one starts a request, except delete, which
     * asks for confirmation first.
     */
    @Override
    public void onChange(String id) {
        changeAddressProtocol.execute(id, App.userId);
    }

    @Override
    public void onDelete(String id) {
        showDialog(id);
    }

    @Override
    public void onEdit(String id) {
        // Editing needs the full address, so it is fetched first; the edit screen is opened by the
        // AddressDetailEvent handler once a detail model arrives.
        getAddressDetailProtocol.execute(id);
    }
    private void showDialog(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ui_delete_address, null);
        TextView text_content = (TextView) dialogView.findViewById(R.id.dialog_content);
        TextView text = (TextView) dialogView.findViewById(R.id.subkey_name);
        Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
        Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);

        final Dialog dialog = builder.create();
        // The custom view is set on the window after show(), because AlertDialog installs its own
        // layout when it is first shown and would replace a view set earlier.
        dialog.show();

        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes at once. The list refreshes only when DeleteAddressEvent
                // reports NetWorkCode.SUCCESS.
                deleteAddressProtocol.execute(id);
                dialog.dismiss();
            }

        });

        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddAddressAct sets result 200 on a successful save or update; any other result, such as
        // backing out, leaves the list alone.
        if (requestCode == REQUEST_ADDACT && resultCode == 200) {
            Logger.e("onActivityResult-----------");
            addressListProtocal.execute();
            // The AddressListEvent handler dismisses this loading indicator once the reloaded list
            // arrives.
            showLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

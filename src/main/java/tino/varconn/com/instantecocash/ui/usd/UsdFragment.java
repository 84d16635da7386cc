/*
 * Builds the USD services screen as a vertical list of ten service entries, each pairing a string
 * resource with a drawable. onCreateView inflates the layout, prepares the RecyclerView with a
 * linear layout manager, then fills the ecocash list and attaches an adapter built from it. The
 * entries are rebuilt from resources every time the view is created. UsdViewModel is obtained
 * here, but nothing in this file reads its text.
 */
package tino.varconn.com.instantecocash.ui.usd;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tino.varconn.com.instantecocash.EcocashModel;
import tino.varconn.com.instantecocash.R;
import tino.varconn.com.instantecocash.adapters.EcocashAdapterUsd;

public class UsdFragment extends Fragment {

    private UsdViewModel usdViewModel;
    private RecyclerView recyclerView;
    private List<EcocashModel> ecocash;
    private EcocashAdapterUsd adapter;
    Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        usdViewModel =
                ViewModelProviders.of(this).get(UsdViewModel.class);
        // The inflated view is not attached to the container yet, because the fragment returns it
        // and the framework attaches it.
        View root = inflater.inflate(R.layout.fragmenmt_usd, container, false);

        recyclerView = root.findViewById(R.id.recyclerViewUsd);
        // The list size is fixed at ten entries once built, which lets RecyclerView skip
        // re-measuring when the content changes.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EcocashAdapterUsd(ecocash);


        // initializeData must run before initializeAdapter, since the adapter attached to the view
        // is built from the ecocash list that initializeData creates.
        initializeData();
        initializeAdapter();

        return root;
    }

    private void initializeAdapter(){
        EcocashAdapterUsd adapter = new EcocashAdapterUsd(ecocash);
        // Only the adapter created in this method is attached to the RecyclerView, and it wraps
        // the list filled in initializeData.
        recyclerView.setAdapter(adapter);
    }

    private void initializeData(){
        // A new list replaces any previous one, so repeated view creation does not duplicate
        // entries; insertion order is the order the rows appear on screen.
        ecocash = new ArrayList<>();
        ecocash.add(new EcocashModel(getResources().getString(R.string.send_money), R.drawable.sendmoney));
        ecocash.add(new EcocashModel(getResources().getString(R.string.pay_merchant), R.drawable.paymerchant));
        ecocash.add(new EcocashModel(getResources().getString(R.string.buy_electricity), R.drawable.zesa));
        ecocash.add(new EcocashModel(getResources().getString(R.string.cash_out), R.drawable.cashout));
        ecocash.add(new EcocashModel(getResources().getString(R.string.airtime_and_bundles), R.drawable.anb));
        ecocash.add(new EcocashModel(getResources().getString(R.string.wallet_to_bank), R.drawable.wallettobank));
        ecocash.add(new EcocashModel(getResources().getString(R.string.bank_to_wallet), R.drawable.wallet));
        ecocash.add(new EcocashModel(getResources().getString(R.string.ecocash_balance), R.drawable.ecocash));
        ecocash.add(new EcocashModel(getResources().getString(R.string.bank_balance), R.drawable.bankbalance));
        ecocash.add(new EcocashModel(getResources().getString(R.string.account_statement), R.drawable.statement));

    }
}

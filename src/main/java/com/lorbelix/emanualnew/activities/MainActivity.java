/*
 * Swaps the app's screens as fragments in R.id.frame_container, starting with FragmenHome, and
 * sends options-menu items to top-level fragments pushed onto the back stack. It also holds the
 * language flow the fragments use. getLanguages fetches the list with the stored user id and
 * caches it through Util. dialogSelectLanguage shows the cached list, saves the chosen id and
 * name, and asks the visible fragment to reload if it is one of three content screens. Because the
 * dialog reads the cache, getLanguages(true) opens it only after the list has been written.
 */
package com.lorbelix.emanualnew.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.adapters.AdapterSelectLanguage;
import com.lorbelix.emanualnew.fragments.FragDisposalInfo;
import com.lorbelix.emanualnew.fragments.FragHelpCenter;
import com.lorbelix.emanualnew.fragments.FragMyProducts;
import com.lorbelix.emanualnew.fragments.FragNotifications;
import com.lorbelix.emanualnew.fragments.FragProductInfo;
import com.lorbelix.emanualnew.fragments.FragSearchProduct;
import com.lorbelix.emanualnew.fragments.FragUserGuideDetail;
import com.lorbelix.emanualnew.fragments.FragmenHome;
import com.lorbelix.emanualnew.models.response.ResGetLanguages;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's only screen host: fragments are swapped in R.id.frame_container. The options menu
 * opens the top-level screens, and the language picker lives here for the fragments that use it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On recreation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            // Uses add with no back-stack entry, so the home fragment is the base that Back cannot
            // pop.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new FragmenHome()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each known item shows a new fragment instance; any other id goes to the superclass.
        if (id == R.id.nav_home) {
            loadFragment(new FragmenHome());
        } else if (id == R.id.nav_my_products) {
            loadFragment(new FragMyProducts());
        } else if (id == R.id.nav_add_products) {
            // An empty keyword opens the search screen in its "Add Products" state.
            Bundle bundle = new Bundle();
            bundle.putString("keyword", "");
            Fragment fragment = new FragSearchProduct();
            fragment.setArguments(bundle);
            loadFragment(fragment);
        } else if (id == R.id.nav_notifications) {
            loadFragment(new FragNotifications());
        } else if (id == R.id.nav_help_center) {
            loadFragment(new FragHelpCenter());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void loadFragment(Fragment fragment) {
        // replace plus addToBackStack lets Back return to the previous fragment. Every entry
        // shares the name "tag".
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).addToBackStack("tag").commit();
    }

    /**
     * Fetches the language list and caches it through Util; with showDialog the picker opens
     * once the list has arrived.
     */
    public void getLanguages(final boolean showDialog) {
        // Asynchronous Retrofit call; on Android its callbacks run on the main thread, so
        // onResponse can show the dialog directly.
        ApiClient.getClient().create(ApiInterface.class).getLanguages(Util.getUserId(this))
                .enqueue(new Callback<ResGetLanguages>() {
                    @Override
                    public void onResponse(Call<ResGetLanguages> call, Response<ResGetLanguages> response) {
                        if (response.isSuccessful()) {
                            // Only an HTTP success whose body status is true is cached. Any other
                            // response is dropped silently, and a network failure only logs.
                            if (response.body().getStatus()) {
                                Util.setLanguages(MainActivity.this, response.body());
                                if (showDialog) {
                                    // Runs after the cache write above, so the dialog reads the
                                    // list just stored.
                                    dialogSelectLanguage();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResGetLanguages> call, Throwable t) {
                        Log.e("CallApi", t.toString());
                    }
                });
    }

    /**
     * Language picker over the cached list. OK after a row is tapped stores the choice and reloads
     * the shown fragment when it has language-dependent content.
     */
    public void dialogSelectLanguage() {
        // Inflated without a parent because the AlertDialog supplies the container.
        View view = getLayoutInflater().inflate(R.layout.dialog_select_language, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();

        RecyclerView rvLanguages = view.findViewById(R.id.rvLanguages);
        rvLanguages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the cached list and the stored language id ("" when none is stored)
        // next to it.
        final AdapterSelectLanguage adapter = new AdapterSelectLanguage(Util.getLanguages(this).getList(),
                Util.getSelectedLanguage(this, ""), this);
        rvLanguages.setAdapter(adapter);

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selected name means the adapter has no choice yet, so OK does nothing
                // and the dialog stays open.
                if (!adapter.getSelectedLangName().isEmpty()) {
                    Util.setSelectedLanguage(MainActivity.this, adapter.getSelectedLang());
                    Util.setSelectedLangName(MainActivity.this, adapter.getSelectedLangName());
                    dialog.dismiss();

                    // Only these three fragment types are told to reload; any other fragment in
                    // the container is left as it is.
                    Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame_container);
                    if (current instanceof FragProductInfo) {
                        ((FragProductInfo) current).reloadData();
                    } else if (current instanceof FragDisposalInfo) {
                        ((FragDisposalInfo) current).reloadData();
                    } else if (current instanceof FragUserGuideDetail) {
                        ((FragUserGuideDetail) current).reloadData();
                    }
                }
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without saving, so the stored language stays unchanged.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}

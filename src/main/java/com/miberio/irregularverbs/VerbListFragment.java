/*
 * Shows the irregular verbs from the database as a list, narrows it with a search text typed in a
 * dialog, and opens a detail screen for a tapped verb. onActivityCreated opens the database
 * adapter and calls showVerbs, which queries with the current SEARCH_FILTER and the device
 * orientation, copies the cursor into Verb objects and installs a new adapter and click listener.
 * The search dialog overwrites SEARCH_FILTER and calls showVerbs again, so that field is the state
 * shared by the menu, the dialog and the list.
 */
package com.miberio.irregularverbs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class VerbListFragment extends ListFragment {
  /**
   * Passed to getVerbs as the filter and used to pre-fill the search dialog; only the dialog's
   * positive button replaces it.
   */
  public String SEARCH_FILTER = "";

  /**
   * Created and opened in onActivityCreated; showVerbs reads from it, so it must not run before
   * that.
   */
  DatabaseAdapter databaseAdapter;

  /**
   * Taken from the application in onCreate and used for the screen hit in onStart and the report
   * event.
   */
  Tracker tracker;

  /**
   * Layout
   */

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Rotación libre según el sensor
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_verb_list, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Data
    this.databaseAdapter = new DatabaseAdapter(getActivity());
    this.databaseAdapter.openDatabaseWritable();

    // Runs here rather than in onCreateView because getListView needs the inflated view, which
    // exists once onActivityCreated is called.
    showVerbs();

    RelativeLayout relativeLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_verb_list);
    // Keeps the left, top and right padding and sets only the bottom to the ad_height dimension.
    relativeLayout.setPadding(
        relativeLayout.getPaddingLeft(),
        relativeLayout.getPaddingTop(),
        relativeLayout.getPaddingRight(),
        getResources().getDimensionPixelSize(R.dimen.ad_height)
    );
  }

  /**
   * Menu
   */

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this flag onCreateOptionsMenu and onOptionsItemSelected are not called for this
    // fragment.
    setHasOptionsMenu(true);

    // Obtengo el Tracker desde la aplicación
    Analytics analytics = (Analytics) getActivity().getApplication();
    // The cast throws ClassCastException if the application object is not an Analytics.
    this.tracker = analytics.getDefaultTracker();
  }

  @Override
  public void onStart() {
    super.onStart();

    // Envío vista
    Global.analyticsSendScreen(this.tracker, this.getClass().getSimpleName());
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Menu
    menu.clear();
    // clear removes every item already in the menu, including any the host activity added, before
    // this menu is inflated.
    inflater.inflate(R.menu.menu_fragment_verb_list, menu);

    // Menú de la ActionBar GONE
    MenuItem menuItemReport = menu.findItem(R.id.fragment_verb_list_menu_action_report);
    menuItemReport.setVisible(false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;

    switch (item.getItemId()) {
      // Pulsa opción buscar
      case R.id.fragment_verb_list_menu_action_search:
        dialogFilter();
        handled = true;
        break;

      // Reportar un error
      case R.id.fragment_verb_list_menu_action_report:
        // Envío evento
        Global.analyticsSendEvent(tracker, GlobalApp.ANALYTICS_EVENT_REPORT_AN_ERROR);
        Global.sendEmail(getActivity(),getClass().getSimpleName(),"","");
        handled = true;
        break;

      // Si no se usa
      default:
        // Unhandled items fall through to the superclass, whose result is returned unchanged.
        handled = super.onOptionsItemSelected(item);
        break;
    }

    return handled;
  }

  /**
   * Verbos
   */

  public void showVerbs() {
    // Recojo orientación del dispositivo
    boolean landscape = false;
    // The same landscape flag goes to both getVerbs and VerbListAdapter, so the query and the row
    // layout match.
    int orientation = getActivity().getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      landscape = true;
    }

    Cursor verbsCursor =
        databaseAdapter.getVerbs(0, SEARCH_FILTER, landscape);

    final ArrayList<Verb> verbs = new ArrayList<>();
    // The loop reads before any move, which assumes getVerbs returns the cursor already on its
    // first row; a null or empty cursor skips it and leaves verbs empty.
    if (verbsCursor != null && verbsCursor.getCount() > 0) {
      do {
        int verbId = verbsCursor.getInt(verbsCursor.getColumnIndexOrThrow("_id"));
        String verbInfinitive = verbsCursor.getString(verbsCursor.getColumnIndexOrThrow("infinitive"));
        String verbPresent = verbsCursor.getString(verbsCursor.getColumnIndexOrThrow("present"));
        String verbSimplePast = verbsCursor.getString(verbsCursor.getColumnIndexOrThrow("simple_past"));
        String verbPastParticiple = verbsCursor.getString(verbsCursor.getColumnIndexOrThrow("past_participle"));
        String verbThirdPerson = verbsCursor.getString(verbsCursor.getColumnIndexOrThrow("third_person"));
        String verbGerund = verbsCursor.getString(verbsCursor.getColumnIndexOrThrow("gerund"));
        String verbTranslation = verbsCursor.getString(verbsCursor.getColumnIndexOrThrow(GlobalApp.DB_VERB_TRANSLATION));

        verbs.add(
            new Verb(
                verbId, verbInfinitive, verbPresent, verbSimplePast, verbPastParticiple,
                verbThirdPerson, verbGerund, verbTranslation)
        );
      } while (verbsCursor.moveToNext());
    }
    // The cursor is closed once every row is copied, so the adapter works only from the Verb list.
    if (verbsCursor != null) verbsCursor.close();

    // Asignación de ArrayAdapter al ListView, según orientación
    getListView().setAdapter(new VerbListAdapter(getActivity(), verbs, landscape));

    // Escuchador para cuando el usuario pulsa en una fila
    getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View view, int position, long id) {
              // position indexes the verbs list captured by this call, which is the same list the
              // adapter was built from; each showVerbs call replaces both together.
              Verb verb = verbs.get(position);

              Intent iVerbDetails = new Intent(getActivity(), VerbDetailsActivity.class);
              Bundle b = new Bundle();
              // Only the verb's id is sent, under EXTRA_VERB_ID.
              b.putInt(GlobalApp.EXTRA_VERB_ID, verb.getVerbId()); // Parámetro id verbo
              iVerbDetails.putExtras(b); // El Intent llevará el Bundle
              startActivity(iVerbDetails);
            }
    });
  }

  /**
   * Diálogo que define el filtro de búsqueda de palabras
   */

  public void dialogFilter() {
    // Diálogo
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    // Mensaje
    builder.setMessage(getString(R.string.global_dialog_search_message));

    // Cancelable
    builder.setCancelable(true);

    // EditText
    final EditText editText = new EditText(getActivity());
    editText.setSingleLine(true);
    editText.setImeOptions(EditorInfo.IME_ACTION_DONE); // Done
    // Margen lateral
    editText.setPadding(
        this.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
        editText.getPaddingTop(),
        this.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
        editText.getPaddingBottom()
    );
    // Pre-filled with the current filter and fully selected, so typing replaces it instead of
    // appending.
    editText.setText(SEARCH_FILTER);
    editText.selectAll();
    builder.setView(editText);

    // Botón positivo
    builder.setPositiveButton(
        R.string.global_dialog_search_action_positive,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            // Oculto el teclado
            Global.hideSoftKeyboard(getActivity());

            // Aplico el filtro y recargo la lista
            SEARCH_FILTER = editText.getText().toString();
            // Any text is accepted, empty included; showVerbs then re-queries and installs a fresh
            // adapter.
            showVerbs();
          }
        });

    // Botón negativo
    builder.setNegativeButton(
        R.string.global_dialog_search_action_negative,
        new DialogInterface.OnClickListener() {
          // Cancelling, or dismissing the cancelable dialog, leaves SEARCH_FILTER and the list
          // unchanged.
          public void onClick(DialogInterface dialog, int id) {}});

    // Diálogo
    builder.show();

    // Called after show so the keyboard opens for an EditText that is already on screen.
    Global.showSoftKeyboard(getActivity(), editText); // Despliego teclado
  }
}

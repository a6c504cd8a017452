/*
 * Lets the user manage followed sports teams on the shared list-selection screen, with category
 * icons on each row. A fetch with the get_items action fills the current and recommended lists.
 * The same fetch stores whether sports notifications are on in shared preferences. Teams picked
 * from the cloud sport autocomplete are added with an icon and sent with alta_notificaciones_item,
 * which in addItem also triggers a notifications subscription. A second taskFinished, for a plain
 * list of teams, can also fill the main list.
 */
package com.syrivel.asistentesherpa.iu.settings.preferences.custom;

import android.os.Bundle;
import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.adapters.AutoCompleteAdapter;
import com.syrivel.asistentesherpa.callback.number.IntCallback;
import com.syrivel.asistentesherpa.task4.TaskListener;
import com.syrivel.asistentesherpa.task4.TaskResult;
import com.syrivel.asistentesherpa.io.http.ServiceUrls;
import com.syrivel.asistentesherpa.io.model.objects.AutocompleteBean;
import pa.sher.common.network.model.RespuestaGustos;
import com.syrivel.asistentesherpa.io.model.objects.SportsTeam;
import pa.sher.common.network.model.TasteItem;
import com.syrivel.asistentesherpa.iu.settings.preferences.generic.PreferencesListSelectionActivity;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.jobs.tasks.TasteFetchTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.util.IconResolver;

import java.util.List;

/**
 * Actividad para gestionar las preferencias deportivas.
 */
public class SportsPreferencesActivity extends PreferencesListSelectionActivity implements TaskListener<List<SportsTeam>>
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Creates the views that everything below relies on, so it must come first.
		super.onCreate(savedInstanceState);

        new TasteFetchTask(new pa.sher.common.jobs.tasks.TaskListener<RespuestaGustos>()
        {
            @Override
            public void taskFinished(ResultHolder<RespuestaGustos> result)
            {
                if (result != null && result.getValue() != null)
                {
                    // Mostrar los gustos actuales (leídos del JSON).
                    if (result.getValue().getTastes() != null)
                    for (TasteItem tasteItem : result.getValue().getTastes())
                    {
                        // The category id is turned into a string key for IconResolver, and the
                        // result is passed as a drawable resource; a negative value hides the
                        // icon.
                        addItem(tasteItem.getName(), tasteItem.getId(), IconResolver.lookupIcon(String.valueOf(tasteItem.getCategoryId())), false);
                    }

                    // Mostrar las recomendaciones.
                    if (result.getValue().getRecomendations() != null)
                    {
                        for (TasteItem recommenedItem : result.getValue().getRecomendations())
                        {
                            // Recommendations get the same icon lookup as current tastes, and
                            // accepting one passes that icon on to addItem.
                            addRecommendedItem(recommenedItem.getName(), recommenedItem.getId(), IconResolver.lookupIcon(String.valueOf(recommenedItem.getCategoryId())));
                        }
                    }

                    // Comprobar el estado de las notificaciones.
                    if (result.getValue().getNotificaciones() == 1)
                    {
                        // Only the exact value 1 stores true; 0 or any other number stores false.
                        // Neither runs when no value arrived, leaving the saved setting as it was.
                        new SharedPrefs(SportsPreferencesActivity.this).putBoolean("SPORTS_NOTIFICATIONS_ENABLE", true);
                    }
                    else
                    {
                        new SharedPrefs(SportsPreferencesActivity.this).putBoolean("SPORTS_NOTIFICATIONS_ENABLE", false);
                    }
                }

                // Always runs, so a failed fetch still ends the loading state.
                finishLoading();
            }

            @Override
            public void informationReady(ResultHolder<RespuestaGustos> result)
            {

            }
        }, this, "get_items").execute();
		// The third text is shown when the list of teams is empty.
		setTexts(R.string.settings_your_teams, R.string.settings_press_to_add_teams, R.string.PREF_SUSCRITO);
		
		// Configurar el adaptador de autocompletado.
		String sportsUrl = ServiceUrls.getInstance(this).getCloudSportUrl();
		setAutoCompleteAdapter(new AutoCompleteAdapter(this, R.layout.adapter_auto_complete_preferences, sportsUrl, new IntCallback()
		{
			@Override
			public void onRowBound(int index)
			{
				// abrir teclado automaticamente si la ventana de opciones no está abierta.
				if (getTextDropDownView().getVisibility() != View.VISIBLE)
				{
					getSpeechText().expandDropDown();
				}
			}
			
			@Override
			public void onItemPicked(int index)
			{
				AutocompleteBean tasteItem = (AutocompleteBean)getAdapter().getItem(index);
				if (tasteItem != null)
				{
					// Picked teams get their icon from the bean's category id, and the add is sent
					// because requestService is true.
					addItem(tasteItem.getName(), tasteItem.getCode(), IconResolver.lookupIcon(String.valueOf(tasteItem.getCategoryId())), true);
				}
			}
			
			@Override
			public void onMoved(int index) {

			}
        }));
		
		// alta_notificaciones_item is the one add action that addItem checks for: each requested
		// add also runs SendNotificationsTask with alta_notificaciones.
		setRequestActions("alta_notificaciones_item", "baja_notificaciones_item");
	}
	
	/**
	 * Ends loading first, then lists each team without a request; String.valueOf turns the code
	 * into the string id that addItem uses for duplicate checks. Icons come from
	 * IconResolver.getIconResource with the raw category id.
	 */
	@Override
	public void taskFinished(TaskResult<List<SportsTeam>> result)
	{
		finishLoading();
		if (result != null && result.getValue() != null)
		{
			for (SportsTeam myTeam : result.getValue())
			{
				addItem(myTeam.getName(), String.valueOf(myTeam.getCode()), IconResolver.getIconResource(myTeam.getCategoryId()), false);
			}
		}
	}
	
	/**
	 * Partial results are ignored; only taskFinished updates the screen.
	 */
	@Override
	public void informationReady(TaskResult<List<SportsTeam>> result)
	{
		
	}
}

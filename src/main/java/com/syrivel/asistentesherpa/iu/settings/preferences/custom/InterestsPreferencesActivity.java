/*
 * Lets the user see and edit their interest preferences on the shared list-selection screen. It
 * fetches stored tastes and recommendations with get_interest_preferences and lists them when the
 * fetch ends. An autocomplete adapter on the cloud interest URL lets the user add more, and those
 * picks are sent with add_interest_preference.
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
import pa.sher.common.network.model.TasteItem;
import com.syrivel.asistentesherpa.iu.settings.preferences.generic.PreferencesListSelectionActivity;
import pa.sher.common.jobs.tasks.TasteFetchTask;
import pa.sher.common.jobs.tasks.ResultHolder;

/**
 * Actividad para gestionar las preferencias de intereses.
 */
public class InterestsPreferencesActivity extends PreferencesListSelectionActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must run first, because it creates the views that setTexts, the adapter and the task
		// callback all use.
		super.onCreate(savedInstanceState);
		
		TasteFetchTask getTastesTask = new TasteFetchTask(new pa.sher.common.jobs.tasks.TaskListener<RespuestaGustos>()
		{
			@Override
			public void taskFinished(ResultHolder<RespuestaGustos> result)
			{
                if (result != null && result.getValue() != null)
				{
                    // This if guards only the following for loop; the recommendations check below
                    // runs either way.
                    if (result.getValue().getTastes() != null)
                    for (TasteItem tasteItem : result.getValue().getTastes())
					{
						// No request is sent for tastes read from the server, and ids already
						// listed are skipped.
						addItem(tasteItem.getName(), tasteItem.getId(), false);
					}
                    if (result.getValue().getRecomendations() != null)
					{
                        for (TasteItem recommenedItem : result.getValue().getRecomendations())
						{
							addRecommendedItem(recommenedItem.getName(), recommenedItem.getId(), -1);
						}
					}
				}
				// Called even when no data arrived, so the loading animation stops and the add
				// button is enabled.
				finishLoading();
			}
			
			@Override
			public void informationReady(ResultHolder<RespuestaGustos> result)
			{
				
			}		
		}, this, "get_interest_preferences");
		getTastesTask.execute();
		
		setTexts(R.string.settings_your_interests, R.string.add_interest_preference, R.string.preferences_interests_subscribe);
		
		// Configurar el adaptador de autocompletado.
		String interestsUrl = ServiceUrls.getInstance(this).getCloudInterestUrl();
		setAutoCompleteAdapter(new AutoCompleteAdapter(this, R.layout.adapter_auto_complete_preferences, interestsUrl, new IntCallback()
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
					// Sent to the service with the add action because requestService is true; a
					// code already listed is ignored.
					addItem(tasteItem.getName(), tasteItem.getCode(), -1, true);
				}
			}
			
			@Override
			public void onMoved(int index) {

			}
        }));
		
		// The add action is read only when the user picks or accepts an item, and the remove
		// action only after a confirmed delete, so setting them last is enough.
		setRequestActions("add_interest_preference", "remove_interest_preference");
	}
}

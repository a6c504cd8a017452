/*
 * Lets the user see and edit their stock value preferences on the shared list-selection screen. It
 * fetches stored values and recommendations with get_stock_preferences and lists them without
 * icons. It installs a stock-specific autocomplete adapter, and deletes are sent with
 * remove_stock_preference.
 */
package com.syrivel.asistentesherpa.iu.settings.preferences.custom;

import android.os.Bundle;
import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.adapters.StockAutoCompleteAdapter;
import com.syrivel.asistentesherpa.callback.number.IntCallback;
import com.syrivel.asistentesherpa.task4.TaskListener;
import com.syrivel.asistentesherpa.task4.TaskResult;
import pa.sher.common.network.model.RespuestaGustos;
import pa.sher.common.network.model.TasteItem;
import com.syrivel.asistentesherpa.iu.settings.preferences.generic.PreferencesListSelectionActivity;
import pa.sher.common.jobs.tasks.TasteFetchTask;
import pa.sher.common.jobs.tasks.ResultHolder;

/**
 * Actividad para gestionar las preferencias de valores de bolsa.
 */
public class StockValuesPreferencesActivity extends PreferencesListSelectionActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Creates the views used by setTexts, the adapter and the task callback, so it runs first.
		super.onCreate(savedInstanceState);
		
		TasteFetchTask getTastesTask = new TasteFetchTask(new pa.sher.common.jobs.tasks.TaskListener<RespuestaGustos>()
		{
			@Override
			public void taskFinished(ResultHolder<RespuestaGustos> result)
			{
				if (result != null && result.getValue() != null)
				{
					if (result.getValue().getTastes() != null)
					for (TasteItem stockValue : result.getValue().getTastes())
					{
						// Loaded values are listed without a service request, and a repeated id
						// shows only once.
						addItem(stockValue.getName(), stockValue.getId(), false);
					}
					if (result.getValue().getRecomendations() != null)
					{
						for (TasteItem recommenedItem : result.getValue().getRecomendations())
						{
							addRecommendedItem(recommenedItem.getName(), recommenedItem.getId(), -1);
						}
					}
				}
				// Runs even on a null result, so the spinner stops and the add button is enabled.
				finishLoading();
			}
			
			@Override
			public void informationReady(ResultHolder<RespuestaGustos> result)
			{
				
			}		
		}, this, "get_stock_preferences");
		getTastesTask.execute();
		
		// The three texts are the header, the add button label and the message shown while the
		// list is empty.
		setTexts(R.string.settings_your_stock_companies, R.string.add_stock_value_preference, R.string.preferences_stock_value_subscribe);
		
		// Configurar el adaptador de autocompletado.
		setAutoCompleteAdapter(new StockAutoCompleteAdapter(this, R.layout.adapter_auto_complete_stock_values, new IntCallback()
		{
			// This adapter is built without a service URL and with its own stock-values row
			// layout; while the dropdown is hidden, each bound row opens it.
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
			public void onItemPicked(int index) {

			}
			
			@Override
			public void onMoved(int index)
			{
			
			}
		}));
		
		// addItem reads the add action only when a request is made, and the delete dialog reads
		// the remove action only after confirmation, so setting both here at the end is enough.
		setRequestActions("add_stock_preference", "remove_stock_preference");
	}
}

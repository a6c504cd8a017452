/*
 * Checks how FiltroPartidos picks the current round of a competition played in rounds. When every
 * match is still a fixture, only the matches of the first round listed come back, in their order.
 */
package com.syrivel.core.sherpabeans.deportes;

import static org.junit.Assert.assertEquals;

import com.syrivel.core.sherpabeans.deportes.modelo.PartidoSherpa;
import com.syrivel.core.sherpabeans.deportes.modelo.SportType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FiltroPartidosTest {

    private static PartidoSherpa match(String round, String status) {
        PartidoSherpa match = new PartidoSherpa();
        match.setNombreRonda(round);
        match.setEstadoPartido(status);
        return match;
    }

    /** Before any match of the day-based competition is played, its current round is the first one to be played. */
    @Test
    public void beforeAnyMatchIsPlayedTheFirstRoundIsShown() {
        // Two quarterfinal fixtures come before one semifinal fixture, so the semifinal must be
        // filtered out.
        List<PartidoSherpa> matches = Arrays.asList(match("Quarterfinals", "fixture"),
                match("Quarterfinals", "fixture"), match("Semifinals", "fixture"));
        List<String> shown = new ArrayList<>();
        // Calls the filter with 13 as its first argument and basketball as the sport, keeping only
        // the round names of what it returns.
        for (PartidoSherpa shownMatch : FiltroPartidos.filtrarResultadosJornadaActual(13, matches, SportType.BASKETBALL)) {
            shown.add(shownMatch.getNombreRonda());
        }
        assertEquals(Arrays.asList("Quarterfinals", "Quarterfinals"), shown);
    }
}

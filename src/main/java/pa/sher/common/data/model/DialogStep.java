/*
 * Bundles a dialog with its options, survey and answers, and derives display delays and selection
 * limits from them. Access to the answer list goes through a private lock; limits come from the
 * survey's getMinOptions and getMaxOptions, where a max below 1 means no upper limit.
 */
package pa.sher.common.data.model;

import java.util.ArrayList;
import java.util.List;

public class DialogStep {
    private Object lock = new Object();

    private Dialog2 dialog;
    private Survey2 survey;
    private List<DialogOption> options;
    private List<SurveyAnswer2> answers;

    public DialogStep(Dialog2 dialog, List<DialogOption> options, Survey2 survey, List<SurveyAnswer2> answers) {
        this.dialog = dialog;
        this.options = options;
        this.survey = survey;
        this.answers = answers;
    }

    public void addAnswer(SurveyAnswer2 answer) {
        synchronized (lock) {
            getAnswers().add(answer);
        }
    }

    public boolean hasAnswer(SurveyAnswer2 answer) {
        synchronized (lock) {
            // Gives false when the step was built without an answer list.
            return getAnswers() != null && getAnswers().contains(answer);
        }
    }

    public Dialog2 getDialog() {
        return dialog;
    }

    public List<SurveyAnswer2> getSelectedAnswers() {
        List<SurveyAnswer2> selected = new ArrayList<>();
        synchronized (lock) {
            for (SurveyAnswer2 answer : getAnswers()) {
                if (answer.isSelected()) {
                    selected.add(answer);
                }
            }
        }

        return selected;
    }

    public int getAnswerCount() {
        synchronized (lock) {
            return getAnswers().size();
        }
    }

    /**
     * Example with multiplier 100: a 25-character label gives 850 + 100 * 5 = 1350, and a null
     * label gives 950; a survey with 4 answers gives 300 + 400 = 700, and with none 1300.
     */
    public int getDelay(int multiplier) {
        switch (dialog.getType()) {
            case "SHOW_VIDEO":
            case "SHOW_MESSAGE":
                String text = dialog.getLabel();
                int delay = 850 + multiplier * ((text != null ? text.length() / 5 : 1));
                return delay;
            case "WAIT_ACK":
            case "WAIT_SELECTION":
            case "WAIT_INPUT":
                return 850;
            case "SHOW_SURVEY":
                int answerCount = getAnswerCount();
                return answerCount > 0 ? (300 + answerCount * multiplier) : 1300;
        }

        return 1300;
    }

    /**
     * Returns the first option whose key equals the argument, or null; every option must have a
     * non-null key.
     */
    public DialogOption findOption(String key) {
        for (DialogOption option : options) {
            if (option.getKey().equals(key)) {
                return option;
            }
        }

        return null;
    }

    public List<DialogOption> getOptions() {
        return options;
    }

    public Survey2 getSurvey() {
        return survey;
    }

    public List<SurveyAnswer2> getAnswers() {
        return answers;
    }

    public boolean hasSelection() {
        synchronized (lock) {
            for (SurveyAnswer2 answer : getAnswers()) {
                if (answer.isSelected()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * With getMinOptions 2, one selected answer is invalid and two are valid.
     */
    public boolean isValid() {
        return getSelectedAnswers() == null || getSelectedAnswers().size() >= survey.getMinOptions();
    }

    public boolean isSingleChoice() {
        return survey.getMaxOptions() == 1;
    }

    /**
     * canSelectMore stops at the max while withinMaxOptions allows reaching it: with max 3 and 3
     * selected, this gives false and withinMaxOptions gives true.
     */
    public boolean canSelectMore() {
        return survey.getMaxOptions() < 1
                || getSelectedAnswers().size() < survey.getMaxOptions();
    }

    public boolean withinMaxOptions() {
        return survey.getMaxOptions() < 1
                || getSelectedAnswers().size() <= survey.getMaxOptions();
    }
}

/*
 * Holds a survey together with its answers. Answers come from either backend format through the
 * two load overloads, from JSON "items", or through setAnswers. Every method here that reads or
 * writes the answers list does so inside a synchronized block on a private lock object. getAnswers
 * and getAnswerCopy return new lists, while getAnswerList returns the held one.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.entity.Survey;
import com.syrivel.db.entity.SurveyAnswer;

import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.Transient;

import pa.sher.common.data.model.Survey2;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.data.model.SurveyStyle;
import pa.sher.common.network.model.SurveyAnswerBackend;
import pa.sher.common.network.model.SurveyAnswerBackendNew;
import pa.sher.common.network.model.SurveyBackend;
import pa.sher.common.network.model.SurveyBackendNew;

public class SurveyDetail extends Survey implements Survey2
{
    /**
     * Object lock.
     */
    @Transient
    private Object lock = new Object();

    /**
     * List of survey answers.
     */
    @JsonProperty("items")
    private List<SurveyAnswer> answers = new LinkedList<SurveyAnswer>();

    /**
     * {@inheritDoc}
     */
    @Override
    public List<SurveyAnswer2> getAnswers()
    {
        // Returns a new list of the same answer objects, built under the lock, so callers can
        // iterate it while load or setAnswers runs.
        synchronized (lock)
        {
            return new LinkedList<SurveyAnswer2>(answers);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SurveyStyle getStyle()
    {
        return super.getStyle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void load(SurveyBackend obj)
    {
        super.load(obj);

        synchronized (lock)
        {
            if (null != obj.answers)
            {
                // Recreates the list if it was null, then appends to it. Answers already held
                // stay, so loading twice keeps both sets.
                if (null == answers)
                {
                    answers = new LinkedList<SurveyAnswer>();
                }

                for (SurveyAnswerBackend item : obj.answers)
                {
                    SurveyAnswer a = new SurveyAnswer();
                    a.setSurveyAnswerId(item.surveyAnswerId);
                    a.setText(item.text);
                    a.setImage(item.image);

                    answers.add(a);
                }
            }
        }
    }

    /**
     * @return a copy of the answers
     */
    @JsonIgnore
    public List<SurveyAnswer> getAnswerCopy()
    {
        synchronized (lock)
        {
            return new LinkedList<SurveyAnswer>(answers);
        }
    }

    /**
     * @return List<SurveyAnswer>
     */
    @JsonIgnore
    public List<SurveyAnswer> getAnswerList()
    {
        // Returns the held list itself, so the lock covers only the read of the field and not any
        // later use of the list.
        synchronized (lock)
        {
            return answers;
        }
    }

    /**
     * @return int
     */
    public int getAnswerCount()
    {
        synchronized (lock)
        {
            return answers.size();
        }
    }

    /**
     * @return boolean
     */
    public boolean hasAnswers()
    {
        synchronized (lock)
        {
            return !answers.isEmpty();
        }
    }

    /**
     * @param answers the answers to set
     */
    public void setAnswers(List<SurveyAnswer> answers)
    {
        synchronized (lock)
        {
            // The parameter shadows the field, so the loop reads the caller's list and copies each
            // element into a fresh LinkedList. The caller's list is never kept.
            this.answers = new LinkedList<SurveyAnswer>();

            // Convert to specific type
            for (SurveyAnswer2 item : answers)
            {
                this.answers.add((SurveyAnswer) item);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void load(SurveyBackendNew obj)
    {
        // Follows the same steps as the other load overload, reading the newer backend answer
        // type.
        super.load(obj);

        synchronized (lock)
        {
            if (null != obj.answers)
            {
                if (null == answers)
                {
                    answers = new LinkedList<SurveyAnswer>();
                }

                for (SurveyAnswerBackendNew item : obj.answers)
                {
                    SurveyAnswer a = new SurveyAnswer();
                    a.setSurveyAnswerId(item.surveyAnswerId);
                    a.setText(item.text);
                    a.setImage(item.image);

                    answers.add(a);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUrl()
    {
        return "101";
    }
}

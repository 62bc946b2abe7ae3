/*
 * Working replacement for the maker's date helper, written from this project's callers: formats a
 * date as yyyy-MM-dd, counts the days between two dates and moves a date by whole days.
 */
package se.digitman.util;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * Date utilities working on whole calendar days in the default time zone.
 */
public class DateUtilities {

    private final LocalDate date;

    /**
     * Constructor
     *
     * @param date the <code>Date</code> to work on
     */
    public DateUtilities(Date date) {
        this(date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
    }

    private DateUtilities(LocalDate date) {
        this.date = date;
    }

    /**
     * Returns the number of days from the given date to this date.
     *
     * @param other the date to count from
     * @return days from <code>other</code> to this date, negative when <code>other</code> is later
     */
    public int getDiffInDays(Date other) {
        return (int) ChronoUnit.DAYS.between(new DateUtilities(other).date, date);
    }

    /**
     * Returns this date moved by a number of days.
     *
     * @param days number of days to add
     * @return a new <code>DateUtilities</code> for the moved date
     */
    public DateUtilities addDays(int days) {
        return new DateUtilities(date.plusDays(days));
    }

    /**
     * Returns the date as yyyy-MM-dd.
     */
    @Override
    public String toString() {
        return date.toString();
    }
}

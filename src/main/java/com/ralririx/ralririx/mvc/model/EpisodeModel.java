package com.ralririx.ralririx.mvc.model;

import java.io.Serializable;

public class EpisodeModel implements Serializable {
}

#!/usr/bin/env python3
"""Stand-in for the university's schedule server and the app's release server (stubs/).

Serves only what ApiRequests and ApiGitRequests call, computed from timetable.json beside it:
  GET /teachers|groups|auds?year=Y       the lists of that year: {"data": [{"id", "name"}]}
  GET /rasp?idGroup|idTeacher|idAudLine=N&date=dd.MM.yyyy
      the lessons of that group, teacher or room on each day of the Monday-to-Sunday week that
      holds the date, or of the whole academic year around today when the date is empty:
      {"data": {"rasp": [RaspX]}}. Autumn (semester 1) runs September to January, spring
      (semester 2) February to June; each lesson repeats weekly on its day in its semester.
  GET /releases/latest                   the newest release by version
A request it cannot answer gets an HTTP error. Usage: server.py [port] (default 8080)."""
import datetime, json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "timetable.json"), encoding="utf-8"))
DAYS = ["Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье"]
KEYS = {"idGroup": "group", "idTeacher": "teacher", "idAudLine": "aud"}


def names(kind):
    return {item["id"]: item["name"] for item in DATA[kind + "s"]}


def semester(day):
    return 1 if day.month >= 9 or day.month == 1 else 2 if day.month <= 6 else 0


def days(text):
    if text:
        shown = datetime.datetime.strptime(text, "%d.%m.%Y").date()
        start = shown - datetime.timedelta(days=shown.weekday())
        count = 7
    else:
        today = datetime.date.today()
        start = datetime.date(today.year if today.month >= 9 else today.year - 1, 9, 1)
        count = (datetime.date(start.year + 1, 7, 1) - start).days
    return [start + datetime.timedelta(days=n) for n in range(count)]


def rasp(query):
    (key, values), = [(k, v) for k, v in query.items() if k in KEYS]
    kind, wanted = KEYS[key], int(values[0])
    if wanted not in names(kind):
        raise KeyError(wanted)
    groups, teachers, auds = names("group"), names("teacher"), names("aud")
    lessons = []
    for day in days(query["date"][0] if "date" in query else None):
        for index, lesson in enumerate(DATA["lessons"]):
            if lesson[kind] == wanted and lesson["day"] == day.isoweekday() and lesson["semester"] == semester(day):
                start, end = DATA["times"][str(lesson["number"])]
                lessons.append({
                    "код": day.toordinal() * 100 + index,
                    "дата": day.isoformat() + "T00:00:00",
                    "код_Семестра": lesson["semester"],
                    "день_недели": DAYS[day.weekday()],
                    "номерЗанятия": lesson["number"],
                    "начало": start,
                    "конец": end,
                    "дисциплина": lesson["discipline"],
                    "группа": groups[lesson["group"]],
                    "аудитория": auds[lesson["aud"]],
                    "преподаватель": teachers[lesson["teacher"]],
                })
    lessons.sort(key=lambda item: (item["дата"], item["номерЗанятия"]))
    return {"data": {"rasp": lessons}}


def latest():
    def version(release):
        return [int(part) for part in release["tag_name"].replace("-beta", "").split(".")]
    release = max(DATA["releases"], key=version)
    return {"tag_name": release["tag_name"], "body": release["body"],
            "assets": [{"browser_download_url": "http://localhost:%d/download/%s" % (PORT, release["file"])}]}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query, keep_blank_values=True)
        path = url.path.strip("/")
        try:
            if path in ("teachers", "groups", "auds"):
                if query.get("year") != [DATA["year"]]:
                    return self.send_error(404, "No lists for that year")
                body = {"data": DATA[path]}
            elif path == "rasp":
                body = rasp(query)
            elif path == "releases/latest":
                body = latest()
            else:
                return self.send_error(404)
        except (KeyError, ValueError):
            return self.send_error(400, "Bad query")
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
if __name__ == "__main__":
    ThreadingHTTPServer(("localhost", PORT), Handler).serve_forever()

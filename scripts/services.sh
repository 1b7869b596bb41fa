#!/bin/sh
# Installs (where missing) and starts what the program and its tests need on this machine:
# MariaDB and Redis from Debian's packages. Then creates the databases `rox` (the program's) and
# `rox_test` (the tests', made anew each run), the user rox/rox, and loads both from web's
# schema.sql and seed.sql.
set -e
cd "$(dirname "$0")/.."
SQL=web/src/main/resources/sql

if ! command -v mariadbd >/dev/null 2>&1 || ! command -v redis-server >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server redis-server >/dev/null
fi

if ! redis-cli ping >/dev/null 2>&1; then
  redis-server --daemonize yes --save '' --appendonly no
fi

# the given SQL names tables in upper case: MariaDB folds names to lower case
start_mariadb() {
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
  (mariadbd-safe --lower-case-table-names=1 >/dev/null 2>&1 &)
  i=0; until mariadb-admin ping >/dev/null 2>&1; do i=$((i+1)); [ $i -gt 60 ] && { echo "MariaDB did not start"; exit 1; }; sleep 1; done
}
mariadb-admin ping >/dev/null 2>&1 || start_mariadb
if [ "$(mariadb -N -e 'SELECT @@lower_case_table_names')" = "0" ]; then
  mariadb-admin shutdown
  i=0; while mariadb-admin ping >/dev/null 2>&1; do i=$((i+1)); [ $i -gt 60 ] && break; sleep 1; done
  start_mariadb
fi
i=0; until redis-cli ping >/dev/null 2>&1; do i=$((i+1)); [ $i -gt 30 ] && { echo "Redis did not start"; exit 1; }; sleep 1; done

# the program's data stays between starts (schema and seed are idempotent); the tests' is made anew
mariadb -e "DROP DATABASE IF EXISTS rox_test;"
for db in rox rox_test; do
  mariadb -e "CREATE DATABASE IF NOT EXISTS $db DEFAULT CHARACTER SET utf8mb4;"
  mariadb $db < $SQL/schema.sql
  mariadb $db < $SQL/seed.sql
done
mariadb -e "CREATE USER IF NOT EXISTS 'rox'@'localhost' IDENTIFIED BY 'rox'; GRANT ALL PRIVILEGES ON *.* TO 'rox'@'localhost' WITH GRANT OPTION; FLUSH PRIVILEGES;"
# the FTP and mail servers for runs and tests, where the project has their scripts
for s in scripts/ftp-server.sh scripts/mail-server.sh; do [ -f $s ] && { sh $s || echo "$s failed: the program runs without that server"; }; done
echo "MariaDB and Redis are up; databases rox and rox_test loaded."
